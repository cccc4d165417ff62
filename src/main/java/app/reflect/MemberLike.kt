/*
 * Combines MemberContainer and ReflectMarker under one type and adds no members of its own.
 */
package app.reflect

interface MemberLike<out T : Any> : MemberContainer, ReflectMarker
