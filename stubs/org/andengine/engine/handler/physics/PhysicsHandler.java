// Stand-in for AndEngine GLES2, which no registry serves (see README): the game only names it as a field type.
package org.andengine.engine.handler.physics;

public class PhysicsHandler { }
