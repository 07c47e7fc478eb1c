/*
 * Connection step that registers a pending result with an InAppReviewConnection and then hands it
 * a ServiceTask to run once bound, doing all of this under the client's lock.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends SourceTask {

   public final TaskCompletionSource taskSource;

   public final ServiceTask connection;

   public final InAppReviewConnection client;

   public ConnectTask(InAppReviewConnection client,
               TaskCompletionSource source, TaskCompletionSource taskSource, ServiceTask connection) {
      super(source);
      this.taskSource = taskSource;
      this.connection = connection;
      this.client = client;
   }

   @Override
   public final void connect() {
      // Holding client.lock keeps the pendingResults add, the counter increment and runWhenBound
      // together against other code that takes the same lock.
      synchronized (this.client.lock) {
         InAppReviewConnection reviewConnection = this.client;
         TaskCompletionSource taskSource = this.taskSource;
         reviewConnection.pendingResults.add(taskSource);
         taskSource.getTask().addOnCompleteListener(new DocumentFileResolver(reviewConnection, taskSource, 25, false));
         // A previous counter value above zero only adds a debug message; runWhenBound is still
         // called either way.
         if (this.client.requestCounter.getAndIncrement() > 0) {
            this.client.logger.debug("Already connected to the service.");
         }

         InAppReviewConnection.runWhenBound(this.client, this.connection);
      }
   }
}
