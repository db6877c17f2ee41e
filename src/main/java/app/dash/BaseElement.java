package app.dash;

import model.BaseSection;

import cn.lorrolix.domino.entity.ElementType;

import java.util.List;

/**
 * The base class for all dash board elements (dash 小元素基类).
 */
public abstract class BaseElement extends com.badlogic.gdx.scenes.scene2d.Group {

    /** The element's configuration data */
    public final BaseSection data;

    /** The element's own types */
    public List<ElementType> types;

    /** The types taken over when the element is flown off the board */
    public List<ElementType> rotatedTypes;

    /** Grid row position of this element */
    public int row;

    /** Grid column position of this element */
    public int col;

    /** Whether an animation has already been started on this element */
    public boolean initialized;

    /**
     * initialized starts false. Callers set it after the first animation so the same element is
     * not animated again.
     */
    public BaseElement(BaseSection data) {
        this.initialized = false;
        this.data = data;
    }

    /** Plays the animation for an element placed on the board. */
    public void playEnterAnim() {}

    /** Plays the exit animation. */
    public void playExitAnim() {}

    /** Plays the jump animation at a given rotation angle. */
    public void playJumpAnim(float angle) {}

    /** Initializes the element's visual hierarchy. */
    public void initView() {}

    /** Sets the element types. */
    public void setTypes(List<ElementType> element) {
        this.types = element;
    }

    /** Returns this element's own type list. */
    public List<ElementType> getFrontTypes() {
        return this.types;
    }

    /** Returns the type list set when the element was flown off the board. */
    public List<ElementType> getBackTypes() {
        return this.rotatedTypes;
    }

    @Override
    public final String toString() {
        int row = this.row;
        int col = this.col;
        String dataText = String.valueOf(this.data);
        String superText = super.toString();
        // Includes row, col, the data's text and the group's own text, for logging.
        return "Element{row=" + row + ", col=" + col + ", elementInfo=" + dataText + "} " + superText;
    }
}
