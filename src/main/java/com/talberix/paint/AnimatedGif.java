/*
 * An Image actor that plays the frames of a GifDecoder. At construction each decoded frame becomes
 * a cached texture region, and the start time of every frame is worked out from the frame delays.
 * act advances an elapsed clock that wraps after the sum of all delays, and shows the frame whose
 * start time was passed most recently.
 */
package com.talberix.paint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public final class AnimatedGif extends Image
{

	private ArrayList drawables;
	private int frameCount;
	private GifDecoder source;
	private TextureCache cache;
	private float elapsed = 0;
	// start time of each frame, in seconds
	private ArrayList frameTimes;
	private float totalDuration = 0;
	/**
	 * Cache keys take the form prefix + instanceCount + "_" + frame index. instanceCount is raised
	 * only after loadFrames, so the first gif uses "gif_0_0", "gif_0_1" and so on, and the next
	 * gif gets fresh keys.
	 */
	private static String texturePrefix = "gif_";
	private static int instanceCount = 0;
	
	public AnimatedGif(GifDecoder gif, TextureCache cache)
	{
		super();
		this.drawables = new ArrayList();
		this.frameTimes = new ArrayList();
		this.source = gif;
		this.cache = cache;
		this.loadFrames();
		AnimatedGif.instanceCount++;
	}
	
	private void loadFrames()
	{
		this.elapsed = 0;
		this.totalDuration = 0;
		this.drawables.clear();
		this.frameTimes.clear();
		Pixmap pixmap;
		TextureRegion region;
		this.frameCount = this.source.getFrameCount();
		int index, i;
		for(index=0;index<frameCount;index++)
		{
			pixmap = this.source.getFrame(index);
			region = this.cache.getOrCreate(AnimatedGif.texturePrefix+AnimatedGif.instanceCount
					+"_"+index, pixmap);
			this.drawables.add(new TextureRegionDrawable(region));
			// Delays are in milliseconds and are summed here as seconds. For delays of 100, 200
			// and 100 ms the total is 0.4 s.
			this.totalDuration = this.totalDuration+
					((float)(this.source.getDelay(index))/1000f);
		}
		this.frameTimes.add(0f);
		float time = 0;
		// The last frame's delay is not needed here, because it only ends the loop. With the same
		// delays, frameTimes becomes [0, 0.1, 0.3].
		for(i=0;i<this.frameCount-1;i++)
		{
			time = time + ((float)(this.source.getDelay(i))/1000f);
			this.frameTimes.add(time);
		}
	}

	@Override
	public final void act(float delta)
	{
		this.elapsed = this.elapsed + delta;
		if(this.elapsed > this.totalDuration)
		{
			this.elapsed = 0;
		}
		// show the last frame whose start time has passed
		for(int i=(this.frameCount-1);i>=0;i--)
		{
			// The comparison is strict, so at elapsed 0.25 frame 1 is chosen. Right after a wrap
			// to 0, no frame matches and the previous drawable stays shown.
			if(this.elapsed > (Float)(this.frameTimes.get(i)))
			{
				this.setDrawable((Drawable)(this.drawables.get(i)));
				break;
			}
		}
	}
}
