/*
 * Deferred call that sets the given ranking row's rank to the value captured at construction.
 */
package app.reward;

public final class ConfirmRewardRunnable implements Runnable 
{
  public final RankingList.RankingRow owner;
  public final int value;
  
  public ConfirmRewardRunnable(RankingList.RankingRow owner, int value) 
  {
    this.owner = owner;
    this.value = value;
  }
  
  @Override
  public final void run() 
  {
    owner.setRank(value);
  }
}
