package app.cubicle;

/// Clears the slot images and frees the target for a new type.
public final class StaticTargetResetTask implements Runnable {

    public final StaticTargetCubicle cubicle;

    public StaticTargetResetTask(StaticTargetCubicle cubicle) {
        this.cubicle = cubicle;
    }

    @Override
    public final void run() {
        StaticTargetCubicle c = cubicle;
        CubicleViews view = c.view;
        // All three slot images are blanked, whatever the fill level.
        view.spine.setSlotImage("ele1", "core/blank");
        view.spine.setSlotImage("ele2", "core/blank");
        view.spine.setSlotImage("ele3", "core/blank");
        c.busy = false;
        // Clearing the type lets the next collected element or crystal ball pick a new one.
        c.targetType = null;
    }
}
