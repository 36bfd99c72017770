// Stand-in for AndEngine GLES2, which no registry serves (see README): how a text wraps.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS;
}
