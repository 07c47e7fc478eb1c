/*
 * Adapts a converted Call for a suspend method. It awaits the call as Unit or as a value and
 * resumes the continuation taken from the arguments.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

class SuspendCallAdapter(
    method: MethodDescriptor,
    marker: Marker8,
    factory: CallAdapterFactory,
    @JvmField val converter: BodyConverter,
    @JvmField val isUnit: Boolean
) : BaseCallAdapter(method, marker, factory) {

    override fun adapt(request: Request?, args: Array<Any?>?): Any? {
        val call = converter.convert(request) as Call<*>?
        val continuation = args!![args.size - 1] as Continuation2
        try {
            return if (isUnit) {
                @Suppress("UNCHECKED_CAST")
                CoroutineAdapterUtil.awaitUnit(call as Call<Unit?>, continuation)
            } else {
                CoroutineAdapterUtil.await(call!!, continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            CoroutineAdapterUtil.resumeWithException(e, continuation)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }
}
