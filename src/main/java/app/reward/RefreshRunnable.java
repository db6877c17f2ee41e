/*
 * Deferred call that runs moveMyRowUp on the ranking list given at construction.
 */
package app.reward;

public final class RefreshRunnable implements Runnable 
{
  public final RankingList owner;
  
  public RefreshRunnable(RankingList owner) 
  {
    this.owner = owner;
  }
  
  @Override
  public final void run() 
  {
    owner.moveMyRowUp();
  }
}
