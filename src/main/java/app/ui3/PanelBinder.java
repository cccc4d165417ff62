package app.ui3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.algorithm.BoundaryRule;
import app.algorithm.GeometryOps;
import app.algorithm.PointLocator;
import app.boundary.BoundaryBuilder;
import app.graph.EdgeEnd;
import app.graph.GraphEdge;
import app.graph.GraphNode;
import app.graph.SourceNode;
import app.graph.TopologyGraph;
import app.graph.TopologyLabel;
import app.nodes.NodeSupplier;
import app.relate.RelateNode;
import app.widgets.LabeledButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Location;

public final class PanelBinder {


	/**
	 * Sets up the kind 3 binder that merges node labels from several graphs; secondaryButton keeps
	 * the graph array that the cell methods index.
	 */
	public PanelBinder(TopologyGraph[] monitorGroups) {
		kind = 3;
		primaryButton = new ArrayList<>();
		primaryLabel = new GeometryOps();
		secondaryLabel = new PointLocator();
		tertiaryLabel = new CloseableDialog(new NodeSupplier(1));
		primaryImage = null;
		secondaryButton = monitorGroups;
	}

	public PanelBinder(int kind) {
		this.kind = kind;
	}

	public final int kind;
	public Object primaryLabel;
	public Object secondaryLabel;
	public Object tertiaryLabel;
	public Image primaryImage;
	public Object primaryButton;
	public Object secondaryButton;

	// Returns the dimension of the geometry's boundary, or -1 when it has none.
	 public static int boundaryDimensionOf(org.locationtech.jts.geom.Geometry geometry2,
			BoundaryRule cutter) {
		boolean needBoundary;
		int boundDim;
		if (geometry2.isEmpty()) {
			needBoundary = false;
		} else {
			boundDim = geometry2.getDimension();
			if (boundDim == 0) {
				needBoundary = false;
			} else if (boundDim == 1) {
				// a one-dimensional geometry has a boundary only when
				// its computed boundary is not empty
				boolean hascomponent;
				org.locationtech.jts.geom.Geometry lines;
				BoundaryBuilder bdd;
					bdd = new BoundaryBuilder(geometry2, cutter);
					lines = bdd.getBoundary();
					hascomponent = !lines.isEmpty();

				if (hascomponent) {
					needBoundary = true;
				} else {
					// empty boundary under the given rule
					needBoundary = false;
				}
			} else {
				needBoundary = true;
			}
		}
		// A one-dimensional geometry that has a boundary reports 0, its endpoints; others use the
		// geometry's own boundary dimension.
		if (needBoundary) {
			if (geometry2.getDimension() == 1) {
				return 0;
			}
			return geometry2.getBoundaryDimension();
		}
		return -1;

	}

	 /**
	  * Field meaning depends on kind: 0 is a message dialog, 1 a login dialog, anything else a
	  * settings panel. A missing actor name leaves the field null, and a wrong actor type throws
	  * ClassCastException here.
	  */
	 public final void bindActors(Group root) {

			switch (this.kind) {
			case 0:
                this.primaryLabel = (Label)root.findActor("textLabel");
                this.secondaryLabel = (Label)root.findActor("msgLabel");
                this.secondaryButton = (Group)root.findActor("msgGroup");
                this.tertiaryLabel = (Group)root.findActor("textGroup");
                this.primaryImage = (Image)root.findActor("close");
                this.primaryButton = (LabeledButton)root.findActor("submit");
				break;
			case 1:
                this.primaryLabel = (Label)root.findActor("rewardLabel");
                this.primaryImage = (Image)root.findActor("facebook");
                this.secondaryLabel = (Image)root.findActor("google");
                this.secondaryButton = (ImageButton)root.findActor("close");
                this.primaryButton = (LabeledButton)root.findActor("facebookLogin");
                this.tertiaryLabel = (LabeledButton)root.findActor("googleLogin");
				break;
			default:
                this.secondaryButton = (Group)root.findActor("music");
                this.tertiaryLabel = (Group)root.findActor("quit");
                this.primaryLabel = (Group)root.findActor("sound");
                this.primaryImage = (Image)root.findActor("switchMusic");
                this.secondaryLabel = (Image)root.findActor("switchSound");
                this.primaryButton = (ImageButton)root.findActor("close");
			}

		}

	 /**
	  * Requires the constructor taking graphs; any index outside that array throws. Nodes are
	  * created on demand in the shared node map and keep labels from other indices.
	  */
	 public final void applyCellValues(int geomIndex2) {
			// copy the location of each node of the given argument onto the matching node
			for (Iterator it = ((CloseableDialog) ((TopologyGraph[]) secondaryButton)[geomIndex2].nodes)
					.nodeIterator(); it.hasNext();) {
				SourceNode cell = (SourceNode) it.next();
				GraphNode ti = ((CloseableDialog) tertiaryLabel).nodeAt(cell.point);

				TopologyLabel label = cell.label;
				int dim = label.getLocation(geomIndex2);
				if (ti.label == null) {
					ti.label = new TopologyLabel(geomIndex2, dim);
				} else {
					ti.label.setLocation(geomIndex2, dim);
				}
			}

		}

	 /**
	  * Only isolated edges are labelled and collected into primaryButton; calling twice adds the
	  * same edge twice.
	  */
	 public final void assignCellValues(int argIndex, int targetIndex) {
			// label isolated edges with their location in the target geometry
			for (GraphEdge edge : (List<GraphEdge>) ((TopologyGraph[]) secondaryButton)[argIndex].edges) {
				if (edge.isolated) {
					Geometry targetGeom = ((TopologyGraph[]) secondaryButton)[targetIndex].geometry;
					if (targetGeom.getDimension() > 0) {
						// An edge with no coordinates is located as a null point.
						Coordinate dst = edge.coordinates.length > 0 ? edge.coordinates[0] : null;
						PointLocator locator = (PointLocator) secondaryLabel;
						int direction = locator.locate(dst, targetGeom);
						TopologyLabel label = edge.label;
						TaskHolder tgLoc = label.locations[targetIndex];
						for (int i = 0; i < ((int[]) tgLoc.state).length; i++) {
							((int[]) tgLoc.state)[i] = direction;
						}
					} else {
						// target has no length or area
						TopologyLabel label = edge.label;
						TaskHolder tgLoc = label.locations[targetIndex];
						for (int i = 0; i < ((int[]) tgLoc.state).length; i++) {
							((int[]) tgLoc.state)[i] = Location.EXTERIOR;
						}
					}
					((ArrayList) primaryButton).add(edge);
				}
			}

		}

	 /**
	  * Run after node labels are set: a boundary edge (location 1) turns a node already at 1 into
	  * interior and any other into boundary, and skips nodes with no label.
	  */
	 public final void applyCoveringLocks(int argIndex) {
			// update the nodes at the ends of each edge of the given argument
			for (GraphEdge edge : (List<GraphEdge>) ((TopologyGraph[]) secondaryButton)[argIndex].edges) {
				int edgeLoc = edge.label.getLocation(argIndex);
				for (Iterator it = edge.edgeEnds.iterator(); it
						.hasNext();) {
					EdgeEnd end = (EdgeEnd) it.next();
					GraphNode ti;
					ti = (RelateNode) ((CloseableDialog) tertiaryLabel).nodeAt(end.point);

					TopologyLabel lab = ti.label;
					if (edgeLoc == 1) {
						if (lab == null) {
							continue;
						}
						int nodeLoc = lab.getLocation(argIndex);
						if (nodeLoc == 1) {
							ti.label.setLocation(argIndex,
									Location.INTERIOR);
						} else {
							ti.label.setLocation(argIndex,
									Location.BOUNDARY);
						}
					} else {
						// Other edges only fill a node side that is still unset, marking it
						// interior.
						if (ti.label.locations[argIndex]
								.isUnset()) {
							if (ti.label == null) {
								ti.label = new TopologyLabel(
										argIndex,
										Location.INTERIOR);
							} else {
								ti.label.setLocation(
										argIndex,
										Location.INTERIOR);
							}
						}
					}
				}
			}

		}

}
