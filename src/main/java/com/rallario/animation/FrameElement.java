/*
 * Prepares one symbol instance for drawing: a texture region looked up by library item name, a 2D
 * affine matrix, and a packed white tint whose alpha comes from the instance's alpha multiplier.
 * draw maps the region's four corners through the matrix, shifts them by the animation's X/Y and
 * the target box centre, and submits one textured quad. The vertex buffer is static, so every
 * instance overwrites the same array on each draw.
 */
package com.rallario.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallario.animation.xfl.DOMSymbolInstance;
import com.rallario.animation.xfl.Matrix;

import java.util.Map;

public class FrameElement {
	private TextureRegion texture;
	private Matrix matrix;
	/**
	 * This holds 4 vertices of 5 floats each (x, y, packed colour, u, v), the layout SpriteBatch
	 * expects.
	 */
	private static final float vertices[] = new float[20];
	/**
	 * Defaults to opaque white.
	 */
	private float color =  Color.WHITE.toFloatBits();
	private FAnimation animation;
	
	public FrameElement(DOMSymbolInstance s, DOMSymbolInstance s2, float ratio, float alpha,
			Map<String, TextureRegion> regions, FAnimation animation) {
		this.animation = animation;
		// Only the first instance's library item sets the texture.
		this.texture = regions.get(s.libraryItemName);
		Matrix m = new Matrix();
		// Each component moves linearly by the eased alpha; for example, tx going from 10 to 30
		// with alpha 0.25 gives 15.
		m.a = s.matrix.a + (s2.matrix.a - s.matrix.a) * alpha;
		m.b = s.matrix.b + (s2.matrix.b - s.matrix.b) * alpha;
		m.c = s.matrix.c + (s2.matrix.c - s.matrix.c) * alpha;
		m.d = s.matrix.d + (s2.matrix.d - s.matrix.d) * alpha; 
		m.tx = s.matrix.tx + (s2.matrix.tx - s.matrix.tx) * alpha;
		m.ty = s.matrix.ty + (s2.matrix.ty - s.matrix.ty) * alpha;

		this.matrix = m;

		double a1 = s.color != null ? s.color.alphaMultiplier : 1.0;
		double a2 = s2.color != null ? s2.color.alphaMultiplier : 1.0;
		// Opacity blends by the raw ratio, not the eased alpha; a missing colour counts as fully
		// opaque.
		double a = a1 + (a2 - a1) * ratio;
		
		color = new Color(1.0f, 1.0f, 1.0f, (float)a).toFloatBits();
	}

	public FrameElement(DOMSymbolInstance s, Map<String, TextureRegion> regions, FAnimation animation){
		this.animation = animation;
		this.texture = regions.get(s.libraryItemName);
		// This shares the instance's Matrix object rather than copying it.
		this.matrix = s.matrix;
		color = new Color(1.0f, 1.0f, 1.0f, (float) (s.color != null ? s.color.alphaMultiplier : 1.0f)).toFloatBits();
	}
	
	public void Debug() {
		System.out.println("matrix: " + matrix.a + " " + matrix.b + " " + matrix.c + " "
				+ matrix.d + " " + matrix.tx + " " + matrix.ty);
		System.out.println();
	}
	
	public void draw(SpriteBatch batch, float x, float y, float w, float h){
		float ox1, ox2, ox3, ox4, oy1, oy2, oy3, oy4;
		float tH = texture.getRegionHeight();
		float tW = texture.getRegionWidth();
		
		float a = (float)matrix.a;
		float b = (float)matrix.b;
		float c = (float)matrix.c;
		float d = (float)matrix.d;
		float tx = matrix.tx;
		float ty = matrix.ty;

		// transform the four corners of the region by the element matrix
		ox1 = 0 * a + tH * c + tx - animation.X;
		oy1 = (0 * b + tH * d + ty - animation.Y);
		// Corners are (0,tH), (tW,tH), (tW,0) and (0,0), each mapped to (x*a + y*c + tx, x*b + y*d
		// + ty); for example, with an identity matrix, a 32x16 region and tx 5, corner 2 is x =
		// 37.
		ox2 = tW * a + tH * c + tx - animation.X;
		oy2 = (tW * b + tH * d + ty - animation.Y);
		ox3 = tW * a + 0 * c + tx - animation.X;
		oy3 = (tW * b + 0 * d + ty - animation.Y);
		ox4 = 0 * a + 0 * c + tx - animation.X;
		oy4 = (0 * b + 0 * d + ty - animation.Y);

		
		// The y values are negated, so y growing downward in matrix space grows upward in the
		// batch; the origin corner gets (u, v) and the (0, tH) corner gets (u, v2).
		vertices[0] = ox4;
		vertices[1] = -oy4;
		vertices[3] = texture.getU();
		vertices[4] = texture.getV();
		
		vertices[5] = ox1;
		vertices[6] = -oy1;
		vertices[8] = texture.getU();
		vertices[9] = texture.getV2();

		vertices[10] = ox2;
		vertices[11] = -oy2;
		vertices[13] = texture.getU2();
		vertices[14] = texture.getV2();
		
		vertices[15] = ox3;
		vertices[16] = -oy3;
		vertices[18] = texture.getU2();
		vertices[19] = texture.getV();
		
		
		
		
		// This puts the matrix origin at the centre of the w by h box at (x, y); for example, x
		// 100 and w 50 add 125.
		vertices[0] += w/2 + x;
		vertices[1] += h/2 + y;
		
		vertices[5] += w/2 + x;
		vertices[6] += h/2 + y;

		vertices[10] += w/2 + x;
		vertices[11] += h/2 + y;
		
		vertices[15] += w/2 + x;
		vertices[16] += h/2 + y;

		// Every vertex gets the same packed colour in its third slot.
		vertices[2] = vertices[7] = vertices[12] = vertices[17] = color;
		batch.draw(texture.getTexture(), vertices, 0, 20);
	}

	
}
