/*
 * Describes one animation step as a tree node: a type, an id, a raw property map, and child steps
 * for composite types such as sequence or parallel. copy duplicates the whole tree recursively.
 * getFloat and getString read properties, and getFloat turns a value like "a,b" into a fresh
 * random number in that range on each call.
 */
package com.lorrolix.common.uiediter.entry;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 代表一个动画片段的定义
 * 
 */
public final class ActionDefine {
	public String actionId;

	public ActionType actionType;

	/**
	 * The list is final, so copy fills the new node's list rather than replacing it.
	 */
	public final ArrayList<ActionDefine> actions= new ArrayList<ActionDefine>(3);

	public HashMap props= new HashMap(5);

	public ActionDefine() {
	}

	/**
	 * 复制一份动作,actionType,actionId,props,actions均同样
	 */
	public final ActionDefine copy() {
		ActionDefine a = new ActionDefine();
		a.actionId = this.actionId;
		a.actionType = this.actionType;
		// The HashMap copy constructor copies entries only, so property values are shared between
		// the copies.
		a.props = new HashMap(this.props);
		if (this.actions.size() > 0) {
			for (ActionDefine ad : this.actions) {
				// Each child is copied recursively, so the new tree shares no ActionDefine nodes
				// with this one.
				a.actions.add(ad.copy());
			}
		}
		return a;
	}

	public final Float getFloat(String name) {
		Object obj = props.get(name);
		if (obj == null)
			return null;
		String s = obj.toString();
		// For example, "1,3" returns a random value between 1 and 3 on each call, while "2.5"
		// returns 2.5. Only the first two parts are read, so "1,2,3" ignores the 3. Text that is
		// not a number throws NumberFormatException.
		if (s.contains(",")) {
			// 这时候float是随机的
			String[] ss = s.split(",");
			float v1 = Float.parseFloat(ss[0]);
			float v2 = Float.parseFloat(ss[1]);
			return MathUtils.random(v1, v2);
		} else {
			return Float.parseFloat(obj.toString());
		}
	}

	public final String getString(String name) {
		Object obj = props.get(name);
		if (obj == null)
			return null;
		return obj.toString();
	}

	@Override
	public final String toString() {
		return "ActionDefine [id=" + actionId + ", actionType=" + actionType + ", actions=" + actions + ", props="
				+ props + "]";
	}

	public enum ActionType {
///序列
			sequence ("sequence","sequence"),
///并行
			parallel ("parallel","parallel"),
///重复执行
			repeat ("repeat","repeat"),
///缩放
			scaleBy ("scaleBy","scaleBy"),
///缩放到
			scaleTo ("scaleTo","scaleTo"),
///移动到
			moveTo ("moveTo","moveTo"),
///移动
			moveBy ("moveBy","moveBy"),
///旋转到
			rotateTo ("rotateTo","rotateTo"),
///旋转
			rotateBy ("rotateBy","rotateBy"),
///透明
			alpha ("alpha","alpha"),
///延迟
			delay ("delay","delay"),
///永远
			forever ("forever","forever"),
///可见性
			visible ("visible","visible"),
///是否可触摸
			touchable ("touchable","touchable"),
///删除actor
			removeActor ("removeActor","removeActor"),
///贝塞尔移动到
			bezinerMoveTo ("bezinerMoveTo","bezinerMoveTo"),
///贝塞尔移动
			bezinerMoveBy ("bezinerMoveBy","bezinerMoveBy"),
///抛物线移动到
			parabolaMoveTo ("parabolaMoveTo","parabolaMoveTo"),
///Runnable 类型
			runnable("runnable","runnable")
			;

			/**
			 * code and declaration both hold the constant's own name.
			 */
			public String code;
			public String declaration;

			private ActionType(String code, String declaration){
				this.code = code;
				this.declaration = declaration;
			}
			
	}

}
