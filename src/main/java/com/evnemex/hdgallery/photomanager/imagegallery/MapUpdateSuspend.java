/*
 * A suspend block that applies one key update to a PreferencesState and then commits the state to
 * the owning PreferenceStore. create copies the captured value, key and owner into a new instance
 * bound to the given completion and stores the state argument. invoke runs create and then
 * invokeSuspend straight away with UnitValue. invokeSuspend needs state, which only create sets,
 * so an instance made directly by the constructor has none.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class MapUpdateSuspend extends SuspendBlock implements ContextOperation {
    public Object state;
    public final Object value;
    public final PreferenceKey key;
    public final PreferenceStore owner;

    public MapUpdateSuspend(Object v, PreferenceKey k, PreferenceStore own, ContinuationRef completion) {
        super(2, completion);
        this.value = v;
        this.key = k;
        this.owner = own;
    }

    @Override
    public final ContinuationRef create(ContinuationRef completion, Object o2) {
        MapUpdateSuspend updateSuspend = new MapUpdateSuspend(value, key, owner, completion);
        // state is the PreferencesState that invokeSuspend later edits.
        updateSuspend.state = o2;
        return updateSuspend;
    }

    @Override
    public final Object invoke(Object i2, Object j2) {
        PreferencesState w = (PreferencesState) i2;
        // The copy is driven synchronously, and invoke returns UnitValue whatever invokeSuspend
        // returns.
        MapUpdateSuspend updateSuspend = (MapUpdateSuspend) create((ContinuationRef) j2, w);
        UnitValue unit = UnitValue.INSTANCE;
        updateSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ButtonUtils.checkResult(obj);
        PreferencesState w = (PreferencesState) state;
        PreferenceKey k = key;
        Object vv = value;
        // A null value removes the key
        if (vv != null) {
            w.getClass();
            NullChecks.checkParameter(k, "key");
            w.set(k, vv);
        } else {
            w.getClass();
            NullChecks.checkParameter(k, "key");
            w.assertMutable();
            w.preferences.remove(k);
        }
        // The commit runs after both the set and the remove branches, so a removal is persisted
        // just like a write.
        PreferenceStore.commit(owner, w);
        return UnitValue.INSTANCE;
    }
}
