/*
 * Represents a mutable 2D float vector for geometry such as distances and signed angles between
 * points. The instance methods set and add change this vector and return it for chaining, while
 * the static helpers build new vectors and leave their arguments unchanged.
 */
package com.welrofen.couplephoto.lovephoto.couplephotosuit;

public class World_Vector2D {

	private float x;
	private float y;

	public World_Vector2D() {

	}

	

	public World_Vector2D(World_Vector2D vector) {
		this.x = vector.x;
		this.y = vector.y;
	}

	public World_Vector2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getLength() {
		return (float) Math.sqrt(x * x + y * y);
	}

	public World_Vector2D set(World_Vector2D vector) {
		this.x = vector.getX();
		this.y = vector.getY();
		return this;
	}

	public World_Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public World_Vector2D add(World_Vector2D vector) {
		this.x += vector.getX();
		this.y += vector.getY();
		return this;
	}

	

	public static World_Vector2D subtract(World_Vector2D vector1,
			World_Vector2D vector2) {
		return new World_Vector2D(vector1.x - vector2.x, vector1.y - vector2.y);
	}

	public static float getDistance(World_Vector2D vector1, World_Vector2D vector2) {
		return subtract(vector1, vector2).getLength();
	}

	

	/**
	 * Returns the angle from vector1 to vector2 in radians, with counterclockwise as positive; for
	 * example, (1,0) to (0,1) gives π/2. The difference is not wrapped, so results span (-2π, 2π):
	 * (0,-1) to (-1,0) gives π - (-π/2) = 3π/2, not -π/2.
	 */
	public static float getSignedAngleBetween(World_Vector2D vector1, World_Vector2D vector2) {
		vector1 = getNormalized(vector1);
		vector2 = getNormalized(vector2);
		double angle1 = Math.atan2(vector2.y, vector2.x);
		double angle2 = Math.atan2(vector1.y, vector1.x);
		// note order of the subtraction
		return (float) (angle1 - angle2);
	}

	public static World_Vector2D getNormalized(World_Vector2D vector) {
		float magnitude = vector.getLength();
		// A zero-length vector yields (0,0) instead of dividing by zero, so in
		// getSignedAngleBetween it counts as angle 0.
		if (magnitude == 0) {
			return new World_Vector2D();
		}
		return new World_Vector2D(vector.x / magnitude, vector.y / magnitude);
	}

	@Override
	public String toString() {
		return String.format("(%.4f, %.4f)", x, y);
	}
}
