/*
 * Stateless geometry helpers for the game's 2D math: point-in-shape tests, rectangle overlap,
 * distance, direction, polar-to-cartesian offsets and easing an angle toward a target. Directions
 * from pointDirection are radians, the form lengthDirX and lengthDirY expect, while
 * rotateTowardsDegree works in degrees.
 */
package archery.global;

public class Functions {

	/**
	 * Edges count as inside, since all four comparisons are inclusive.
	 */
	public static boolean pointInRectangle(float px, float py, float left,
			float bottom, float right, float top) {
		// checks whether point is inside this rectangle or not
		return px <= right && px >= left && py >= bottom && py <= top;
	}

	public static float pointDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Result is in radians from atan2, between minus pi and pi, measured counterclockwise from the
	 * positive x axis.
	 */
	public static float pointDirection(int x1, int y1, int x2, int y2) {
		return (float) Math.atan2(y2 - y1, x2 - x1);
	}

	public static float pointDirection(float x1, float y1, float x2, float y2) {
		return (float) Math.atan2(y2 - y1, x2 - x1);
	}

	public static float lengthDirX(float length, float direction) {
		return (float) (length * Math.cos(direction));
	}

	public static float lengthDirY(float length, float direction) {
		return (float) (length * Math.sin(direction));
	}

	/**
	 * Compares squared distance with squared radius to avoid a square root; the test is strict, so
	 * a point exactly on the circle is outside.
	 */
	public static boolean pointInCircle(float targetX, float targetY, float x2,
			float y2, float radius) {
		return (targetX - x2) * (targetX - x2) + (targetY - y2)
				* (targetY - y2) < radius * radius;
	}

	/**
	 * Corners may be given in any order, as min and max sort them first; rectangles that only
	 * touch, such as (0,0)-(10,10) and (10,5)-(20,15), count as overlapping.
	 */
	public static boolean collisionRectRect(float x11, float y11, float x12,
			float y12, float x21, float y21, float x22, float y22) {
		float minx1 = Math.min(x11, x12), maxx2 = Math.max(x21, x22);
		float maxx1 = Math.max(x11, x12), minx2 = Math.min(x21, x22);
		float miny1 = Math.min(y11, y12), maxy2 = Math.max(y21, y22);
		float maxy1 = Math.max(y11, y12), miny2 = Math.min(y21, y22);
		if (minx1 > maxx2 || maxx1 < minx2 || miny1 > maxy2 || maxy1 < miny2) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Expects each rectangle's first corner to hold the smaller x and y; with unsorted corners the
	 * result is wrong.
	 */
	public static boolean collisionRectRectSorted(float x11, float y11,
			float x12, float y12, float x21, float y21, float x22, float y22) {
		// checks whether two rectangles with already sorted corners overlap
		if (x11 > x22 || x12 < x21 || y11 > y22 || y12 < y21) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The gap is wrapped into the range -180 to 180 so the turn goes the short way, then scaled by
	 * speed as a fraction of the gap. From 350 toward 10 at 0.5 the gap is 20, giving 360; the
	 * result is not wrapped back into 0 to 360.
	 */
	public static float rotateTowardsDegree(float curAngle, float targetAngle,
			float speed) {
		// returns a smoothly rotated angle
		float diff = targetAngle - curAngle;
		while (diff < 0)
			diff += 360;
		while (diff >= 360)
			diff -= 360;
		if (diff > 180)
			diff -= 360;
		return curAngle + diff * speed;
	}
}
