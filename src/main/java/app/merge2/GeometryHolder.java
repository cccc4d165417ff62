/*
 * Holds one shared JTS GeometryFactory, built with default precision and SRID.
 */
package app.merge2;

import org.locationtech.jts.geom.GeometryFactory;

public final class GeometryHolder {
	public static final GeometryFactory FACTORY = new GeometryFactory();
}
