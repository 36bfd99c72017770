// Stand-in for AndEngine GLES2, which no registry serves (see README): a texture. With no GL, it is loaded once load() is called.
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
	public void unload();
	public boolean isLoadedToHardware();
}
