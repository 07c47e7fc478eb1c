/*
 * Runs one of two cleanup actions on a remote service connection, chosen by taskType when the task
 * executes. Type 0 releases one active call on an UpdateService and unbinds once none remain; any
 * other type treats the target as a ServiceDeathRecipient and unlinks its owner's death recipient,
 * clearing the remote handle.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class ServiceCleanupTask extends TaskRunnable {
    public final int taskType;
    public final Object target;

    public ServiceCleanupTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void execute() {
        switch (taskType) {
            case 0:
                UpdateService service = (UpdateService) target;
                // Holding the service lock keeps the count check, decrement and unbind from
                // interleaving with other code that takes the same lock.
                synchronized (service.lock) {
                    boolean hasActiveCalls = false;
                    if (service.activeCallCount.get() > 0) {
                        hasActiveCalls = true;
                    }
                    // Unbind only when no other call still needs the connection.
                    if (!hasActiveCalls || service.activeCallCount.decrementAndGet() <= 0) {
                        UpdateService service2 = (UpdateService) target;
                        if (service2.remoteService != null) {
                            ServiceLogger logger = service2.logger;
                            logger.log("Unbind from service.");
                            UpdateService service3 = (UpdateService) target;
                            service3.context.unbindService(service3.connection);
                            UpdateService service4 = (UpdateService) target;
                            service4.bound = false;
                            service4.remoteService = null;
                            service4.connection = null;
                        }
                        ((UpdateService) target).onUnbind();
                    } else {
                        ServiceLogger logger = ((UpdateService) target).logger;
                        logger.log("Leaving the connection open for other ongoing calls.");
                    }
                }
                return;
            default:
                ServiceDeathRecipient recipient = (ServiceDeathRecipient) target;
                UpdateService service5 = (UpdateService) recipient.owner;
                ServiceLogger logger = service5.logger;
                logger.log("unlinkToDeath");
                service5.remoteService.asBinder().unlinkToDeath(service5.deathRecipient, 0);
                UpdateService service6 = (UpdateService) recipient.owner;
                service6.remoteService = null;
                service6.bound = false;
                return;
        }
    }
}
