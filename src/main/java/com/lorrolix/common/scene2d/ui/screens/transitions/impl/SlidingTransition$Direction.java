/*
 * Four directions a sliding transition moves in: left, right, up, down.
 */
package com.lorrolix.common.scene2d.ui.screens.transitions.impl;

	public enum SlidingTransition$Direction { LEFT, RIGHT, UP, DOWN }
