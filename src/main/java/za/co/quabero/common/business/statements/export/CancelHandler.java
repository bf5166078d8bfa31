package za.co.quabero.common.business.statements.export;

/**
 * Shared flag that tells an export whether the user cancelled it.
 */
public class CancelHandler
{
   private boolean cancelled = false;

   public boolean isCancelled()
   {
      return cancelled;
   }

   public void setCancelled(boolean cancelled)
   {
      this.cancelled = cancelled;
   }
}
