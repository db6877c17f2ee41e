/*
 * Compares objects in one of three ways fixed by sortKey. Key 0 orders RankedEntry values by
 * descending duration. Key 1 orders zzjc byte sequences by their zzb-mapped bytes, then shorter
 * first when one is a prefix of the other. Any other key orders Actors on a grid: higher posY
 * first, then lower posX. Pairs that are not both BaseElement are treated as equal. The Comparator
 * is raw, so an object of the wrong type for the chosen key fails with a ClassCastException.
 */
package app.battle;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.internal.drive.zzjc;
import com.google.android.gms.internal.drive.zzjj;

import java.util.Comparator;

import app.grid.BaseElement;
import game.merge.RankedEntry;

public final class SortComparator implements Comparator {
    public final int sortKey;
    public SortComparator(int sortKey) { this.sortKey = sortKey; }
    @Override
    public final int compare(Object first, Object second) {
        switch(sortKey) {
            case 0: {
                // larger duration sorts first
                RankedEntry firstEntry = (RankedEntry) first;
                long secondDuration = ((RankedEntry) second).duration;
                long firstDuration = firstEntry.duration;
                return secondDuration > firstDuration ? 1 : secondDuration < firstDuration ? -1 : 0;
            }
            case 1: {
                zzjc firstBytes = (zzjc) first;
                zzjc secondBytes = (zzjc) second;
                zzjj firstIterator = (zzjj) firstBytes.iterator();
                zzjj secondIterator = (zzjj) secondBytes.iterator();
                // byte by byte, then by size
                while(firstIterator.hasNext() && secondIterator.hasNext()) {
                    // The first unequal mapped byte decides the order. Sequences equal up to the
                    // shorter length fall through to the size check.
                    int compare = Integer.compare(zzjc.zzb(firstIterator.nextByte()), zzjc.zzb(secondIterator.nextByte()));
                    if(compare != 0) return compare;
                }
                return Integer.compare(firstBytes.size(), secondBytes.size());
            }
            default:
                Actor left = (Actor)first, right = (Actor)second;
                // A pair where either side is not a BaseElement returns 0, so such actors keep
                // their relative order in a stable sort.
                if(left instanceof BaseElement && right instanceof BaseElement) {
                    GridPoint2 va = new GridPoint2(
                            ((BaseElement) left).posX, ((BaseElement) left).posY);
                    GridPoint2 vb = new GridPoint2(
                            ((BaseElement) right).posX, ((BaseElement) right).posY);
                    // For example, (2,5) against (3,4) returns -1 from the y test alone. (2,4)
                    // against (3,4) ties on y and returns -1 because 2 < 3.
                    if(va.y > vb.y) return -1;
                    if(va.y < vb.y) return 1;
                    if(va.x > vb.x) return 1;
                    if(va.x < vb.x) return -1;
                }
                return 0;
        }
    }
}
