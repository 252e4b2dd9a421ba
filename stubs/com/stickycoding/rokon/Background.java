/*
 * Stand-in for the Rokon engine's Background: what a scene draws behind its layers. No renderer.
 */
package com.stickycoding.rokon;

public abstract class Background {
}
