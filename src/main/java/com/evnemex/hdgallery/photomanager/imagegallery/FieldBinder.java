/*
 * A FieldAction that, when bound, hands the target the shared FieldState's value together with the
 * stored FieldSpec.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class FieldBinder implements FieldAction {
    public final FieldState state;
    public final FieldSpec viewField;

    public FieldBinder(FieldState fieldState, FieldSpec fieldSpec) {
        this.state = fieldState;
        this.viewField = fieldSpec;
    }

    @Override
    public final void bind(FieldTarget target) {
        // The value is read at bind time, so changes made to the state after construction are
        // seen.
        target.bindField(this.state.value, this.viewField);
    }
}
