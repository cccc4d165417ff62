/*
 * Three slicing directions: up, down, or up and down together.
 */
package com.lorrolix.common.scene2d.ui.screens.transitions.impl;

    public enum SlicingTransition$Direction { UP, DOWN, UPDOWN }
