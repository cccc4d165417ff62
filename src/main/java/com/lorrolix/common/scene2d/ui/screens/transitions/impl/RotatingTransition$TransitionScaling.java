/*
 * Three scaling choices for a rotating transition: none, in or out.
 */
package com.lorrolix.common.scene2d.ui.screens.transitions.impl;

	public enum RotatingTransition$TransitionScaling { NONE, IN, OUT }
