/*
 * Six constants naming resource kinds, such as textures, sounds, music and fonts.
 */
package com.lorrolix.common.scene2d.ui.screens;

	public enum DirectScreen$ResourceType{
		Texture,
		Sound,
		Music,
		BitmapFont,
		ParticleEffect,
		Spine,
	}
