/*
 * Empty final subclass of f_2, adding no fields or behavior.
 */
package accessibility;

import db.f_2;

public final class AdsFlagSetI extends f_2 {
}
