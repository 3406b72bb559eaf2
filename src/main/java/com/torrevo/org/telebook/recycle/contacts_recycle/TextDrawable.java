package com.torrevo.org.telebook.recycle.contacts_recycle;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;

/**
 * A letter avatar drawable. builder() starts a builder; round() gives it a round shape and
 * returns it as the IBuilder that SortGroupMemberAdapter keeps.
 */
public class TextDrawable extends ShapeDrawable {

    public static Builder builder() {
        return new Builder();
    }

    public interface IBuilder {
    }

    public static class Builder implements IBuilder {
        private RectShape shape = new RectShape();

        public IBuilder round() {
            shape = new OvalShape();
            return this;
        }
    }
}
