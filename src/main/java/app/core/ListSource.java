/*
 * Abstract source whose subclasses supply a list of ResourceDefine entries.
 */
package app.core;

import java.util.List;

import app.config.ResourceDefine;

public abstract class ListSource {
   public abstract List<ResourceDefine> getItems();
}
