// Stand-in for AndEngine GLES2, which no registry serves (see README): the fonts a game holds.
package org.andengine.opengl.font;

public class FontManager { }
