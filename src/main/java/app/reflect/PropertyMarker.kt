/*
 * A marker type for properties, with no members beyond ReflectMarker's.
 */
package app.reflect

interface PropertyMarker : ReflectMarker
