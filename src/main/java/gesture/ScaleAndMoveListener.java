package gesture;

/**
 * ScaleAndMoveInterface under the name the hips and waist tool implements.
 */
public interface ScaleAndMoveListener extends ScaleAndMoveInterface {
    void onScaleAndMove();

    @Override
    default void onFinished() {
        onScaleAndMove();
    }
}
