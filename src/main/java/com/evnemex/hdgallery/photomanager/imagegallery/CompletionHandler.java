/*
 * Callback whose invoke cancels owner with a null cause. classId 0 cancels directly, while any
 * other value first clears owner's field through OwnerJob.stateUpdater. Both paths call getClass()
 * on target, which throws NullPointerException if it is null, and both return VoidResult.INSTANCE.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class CompletionHandler extends BaseLambda implements UnaryFunction {
	// Selects which of the two cancellation behaviours runs.
	public final int classId ;

	public final OwnerJob owner ;

	public final CompletionTarget target ;

	public CompletionHandler(OwnerJob job, CompletionTarget completionTarget, int i) {
		super( 1);
		this.classId = i ;
		this.owner = job ;
		this.target = completionTarget ;
	}

	@Override
	public final Object invoke( Object obj ) {
		switch ( classId ) {
			case 0: {
				Throwable th = ( Throwable ) obj;
				CompletionTarget completionTarget = target;
				completionTarget.getClass();
				owner.cancel( null );
				return VoidResult.INSTANCE;
			}
			default: {
				Throwable th = ( Throwable ) obj ;
				CompletionTarget completionTarget = this.target ;
				completionTarget.getClass() ;
				OwnerJob.stateUpdater.set( this.owner , null );
				this.owner.cancel( null );
				return VoidResult.INSTANCE;
			}
		}
	}
}
