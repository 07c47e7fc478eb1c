/*
 * Abstract base that holds a kind code set at construction and an untyped values object filled by
 * constructors or subclasses; getValues, isComplete and toString read values as a List, and
 * toString prints it only when kind is 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public abstract class BaseReader implements ValueSource, Playable {
    /**
     * Only 0 selects the list output in toString; any other kind uses Object's form.
     */
    public final int kind;

    public Object values;

    public BaseReader(int kind) {
        this.kind = kind;
    }

    public BaseReader(Object obj, int kind) {
        this.kind = kind;
        this.values = obj;
    }

    public BaseReader() {
        this.kind = 1;
        this.values = new ValueList();
    }

    /**
     * Reads in a fixed order: an unsigned int is read and dropped, a string read with length 4
     * becomes values, then seek(6) runs and an unsigned short is read and dropped.
     */
    public BaseReader(DataReader reader) throws IOException {
        this.kind = 4;
        reader.readUnsignedInt();
        this.values = reader.getString(4);
        reader.seek(6L);
        reader.readUnsignedShort();
    }

    @Override
    public List getValues() {
        return (List) this.values;
    }

    public abstract void dispatch(Callback callback);

    /**
     * @return true if the list is empty or holds a single finished item,
     *         otherwise false.
     */
    @Override
    public boolean isComplete() {
        List list = (List) this.values;
        // && binds tighter than ||, so the finished check applies only to one-item lists; two
        // items return false.
        if (list.isEmpty() || list.size() == 1 && ((Item) list.get(0)).isFinished())
            return true;
        else
            return false;
    }

    public abstract String describe();

    /**
     * True when the playback state is 3, the source is ready and the count is zero.
     */
    public boolean isEnded() {
        if (this.getPlaybackState() == 3
                && this.isReady()
                && this.getCount() == 0)
            return true;
        else
            return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder stringBuilder = new StringBuilder();
                List list = (List)this.values;
                // An empty list yields an empty string, not "values=[]".
                if (!list.isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(list.toArray()));
                }
                return stringBuilder.toString();

            default:
                return super.toString();
        }
    }

}
