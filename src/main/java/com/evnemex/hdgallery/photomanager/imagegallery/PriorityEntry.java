/*
 * Pairs a SearchFilterState with an int priority and orders entries by ascending priority, so
 * sorting puts lower numbers first.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class PriorityEntry implements Comparable {
    public final int priority;
    public final SearchFilterState task;

    public PriorityEntry(int i, SearchFilterState searchFilterState2) {
        this.priority = i;
        this.task = searchFilterState2;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        PriorityEntry priorityEntry = (PriorityEntry) obj;
        // Integer.compare avoids subtraction overflow; entries with equal priorities compare as 0
        // whatever their task.
        return Integer.compare(this.priority, priorityEntry.priority);
    }
}
