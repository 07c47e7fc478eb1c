/*
 * Supplies one animated shape's outline as an android.graphics.Path. The constructor registers the
 * shape keyframe animation with its layer and listens to it; each update clears pathValid and
 * invalidates the drawable, so the next getPath rebuilds the path from the current keyframe value,
 * sets even-odd fill and applies the collected trim paths. setContents picks trim paths and shape
 * modifiers out of the given contents.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.graphics.ColorFilter;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class PathContent implements PathProvider, ActionCallback, KeyPathElement {
    public final ShapeAnimation shapeKeyframes;
    public final boolean hidden;
    public final AnimatedDrawable drawable;
    public final String name;
    public final Path path = new Path();
    public final TrimPathGroup trimPath = new TrimPathGroup();
    /**
     * True while path matches the animation's current value; onActionComplete clears it.
     */
    public boolean pathValid;

    public PathContent(AnimatedDrawable animatedDrawable, LayerBase layer, ShapeModel model) {
        this.name = model.name;
        this.hidden = model.hidden;
        this.drawable = animatedDrawable;
        ShapeAnimation shapeKeyframes = new ShapeAnimation((List) model.shapePath.keyframes);
        this.shapeKeyframes = shapeKeyframes;
        layer.addAnimation(shapeKeyframes);
        // Keyframe updates arrive through onActionComplete.
        shapeKeyframes.addUpdateListener(this);
    }

    @Override
    public final void onActionComplete() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        ArrayList modifiers = null;
        for (int i = 0; i < ((ArrayList) list).size(); i++) {
            ContentItem content = (ContentItem) ((ArrayList) list).get(i);
            // Only trim paths of type 1 are collected; each also gets this as listener, so trim
            // changes rebuild the path.
            if ((content instanceof TrimPathContent) && ((TrimPathContent) content).type == 1) {
                TrimPathContent trimPathContent = (TrimPathContent) content;
                this.trimPath.trimPaths.add(trimPathContent);
                trimPathContent.addListener(this);
            } else if (content instanceof ShapeModifier) {
                // With no modifiers the field becomes null rather than an empty list, replacing
                // any earlier list.
                if (modifiers == null) {
                    modifiers = new ArrayList();
                }
                modifiers.add((ShapeModifier) content);
            }
        }
        this.shapeKeyframes.shapeModifiers = modifiers;
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int i, ArrayList arrayList, ContentKeyPath currentPartialKeyPath) {
        FloatLerp.resolveKeyPath(keyPath, i, arrayList, currentPartialKeyPath, this);
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, IntentTaskLauncher callback) {
        // Only the PATH property reaches the keyframe animation; other properties are ignored
        // here.
        if (colorFilter == AnimProperties.PATH) {
            this.shapeKeyframes.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        boolean z = this.pathValid;
        Path path = this.path;
        ShapeAnimation animation = this.shapeKeyframes;
        // The cache is bypassed whenever a value callback is set, so the callback is consulted on
        // every call.
        if (z && animation.valueCallback == null) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, which is then cached.
        if (this.hidden) {
            this.pathValid = true;
            return path;
        }
        Path path2 = (Path) animation.getValue();
        // A null value leaves the path empty without marking it valid, so the next call tries
        // again.
        if (path2 == null) {
            return path;
        }
        path.set(path2);
        path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPath.apply(path);
        this.pathValid = true;
        return path;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
