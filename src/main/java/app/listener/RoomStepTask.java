/*
 * When run, enters the stored level index through the panel's guide; ActionTask passes it as the
 * callback of its transition.
 */
package app.listener;

public final class RoomStepTask implements Runnable
{
    public final MergePanel2 owner;
    public final int index;

    public RoomStepTask(MergePanel2 owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run()
    {
        owner.guide.enterLevel(index);
    }
}
