package archery.structs;

import archery.entities.Entity;

/**
 * An entity's collision box in world space: its x, y plus its boundOffsets.
 */
public class Bound {

    public float x1, y1, x2, y2;

    public Bound(Entity entity) {
        update(entity);
    }

    /**
     * Reads boundOffsets on every call, since an entity may replace them (Spinner.reset does).
     */
    public void update(Entity entity) {
        Rect offsets = entity.boundOffsets;
        x1 = entity.x + offsets.x1;
        y1 = entity.y + offsets.y1;
        x2 = entity.x + offsets.x2;
        y2 = entity.y + offsets.y2;
    }

    public void translate(float dx, float dy) {
        x1 += dx;
        y1 += dy;
        x2 += dx;
        y2 += dy;
    }
}
