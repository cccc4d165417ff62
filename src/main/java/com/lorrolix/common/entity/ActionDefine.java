/*
 * Describes an actor action as a tree. Each node has a type, ordered child actions for composite
 * types such as sequence or parallel, and a property map that is read back as strings or floats.
 * copy duplicates the whole tree, giving each node its own child list and property map.
 */
package com.lorrolix.common.entity;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动作定义
 * 
 */
public  final class ActionDefine {
	public String id;//动作名称
	public ActionType actionType;
	/**
	 * Child actions in order. The field is final, so copies fill this list rather than replace it.
	 */
	public final ArrayList<ActionDefine> actions = new ArrayList<ActionDefine>(3);
	public HashMap<String, Object> props = new HashMap<String, Object>(5);

	/**
	 * 根据现有的ActionDefine生成一个新的，所生成的ActionDefine进行了深拷贝
	 */
	public final ActionDefine copy(){
		ActionDefine newActionDefine = new ActionDefine();
		newActionDefine.id = id;
		newActionDefine.actionType = actionType;
		// Each copy gets its own map, so changing one copy's props leaves the source untouched.
		// The stored values themselves are shared between the two maps.
		newActionDefine.props = new HashMap<String, Object>(props);
		//确保子Action也深拷贝了
		if(actions.size()>0){
			for(ActionDefine subActionDefine:actions){
				ActionDefine subNewActionDefine = subActionDefine.copy();
				newActionDefine.actions.add(subNewActionDefine);
			}
		}
		return newActionDefine;
	}
	
	/**
	 * A value containing a comma is a range: "1,3" yields a random float between 1 and 3 from
	 * MathUtils.random, while "2.5" yields 2.5. A missing key yields null. Only the first two
	 * comma-separated parts are read, and text that is not a number makes parseFloat throw.
	 */
	public final Float getFloat(String propName) {
		Object value = this.props.get(propName);
		if (value != null) {
			String valueStr = value.toString();
			if (valueStr.contains(",")) {// 表示是个范围，则取随机值
				String[] strs = valueStr.split(",");
				return MathUtils.random(Float.parseFloat(strs[0]), Float.parseFloat(strs[1]));
			} else {// 固定值
				return Float.parseFloat(value.toString());
			}
		}
		return null;
	}

	public final String getString(String propName) {
		Object value = this.props.get(propName);
		if (value != null) {
			return value.toString();
		}
		return null;
	}


	@Override
	public final String toString() {
		return "ActionDefine [id=" + id + ", actionType=" + actionType
				+ ", actions=" + actions + ", props=" + props + "]";
	}

	/**
	 * The code and declaration strings of each constant equal its name.
	 */
	public enum ActionType {
		sequence("sequence","sequence"),
		parallel("parallel","parallel"),
		repeat("repeat","repeat"),
		scaleBy("scaleBy","scaleBy"),
		scaleTo("scaleTo","scaleTo"),
		moveTo("moveTo","moveTo"),
		moveBy("moveBy","moveBy"),
		rotateTo("rotateTo","rotateTo"),
		rotateBy("rotateBy","rotateBy"),
		alpha("alpha","alpha"),
		delay("delay","delay"),
		forever("forever","forever"),
		visible("visible","visible"),
		touchable("touchable","touchable"),
		removeActor("removeActor","removeActor"),
		bezinerMoveTo("bezinerMoveTo","bezinerMoveTo"),
		bezinerMoveBy("bezinerMoveBy","bezinerMoveBy"),
		parabolaMoveTo("parabolaMoveTo","parabolaMoveTo"),
		runnable("runnable","runnable"),
		;
		public String code;
		public String declaration;

		private ActionType(String code,String declaration) {
			this.code = code;
			this.declaration = declaration;
		}
	}
}
