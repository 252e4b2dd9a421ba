package org.brivinex.ninjabeatle;

import com.stickycoding.rokon.Background;
import com.stickycoding.rokon.Texture;

/**
 * A level's background, drawn from its texture as the window scrolls over it.
 */
public class ScrollingBackground extends Background {

	private final Texture texture;

	public ScrollingBackground(Texture texture) {
		this.texture = texture;
	}
}
