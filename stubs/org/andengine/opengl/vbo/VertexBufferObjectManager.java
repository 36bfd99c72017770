// Stand-in for AndEngine GLES2, which no registry serves (see README): the buffers of what is drawn; nothing is.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager { }
