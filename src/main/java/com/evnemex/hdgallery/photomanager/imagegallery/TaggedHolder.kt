/*
 * One class serves several roles through three untyped slots and an integer kind: styled-attribute
 * reader, media codec adapter, timed-cue timeline, view-model lookup, lifecycle dispatcher and
 * dependency provider. Each constructor fills primary, secondary and tertiary with different
 * objects and sets kind. Each method casts the slots back to the types its own constructor stored,
 * so calling a method on an instance built by another constructor fails on the cast. The companion
 * builds a settings URL from slot contents and creates attribute readers from a context.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Surface
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

class TaggedHolder : ValueProvider, CueTimeline, LazyFactory {

    companion object {

        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun buildSettingsUrl(q: TaggedHolder): URL {
            // The host comes from tertiary, which the SessionAppInfo constructor sets to its fixed
            // settings host. The fixed segments spi, v2, platforms, android and gmp then come
            // before the app id and a final settings segment.
            val builder = Uri.Builder()
                .scheme("https")
                .authority(q.tertiary as String?)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            // primary must hold a non-null SessionAppInfo because the cast is non-nullable. Its
            // build version and version name become the build_version and display_version query
            // parameters.
            val appInfo = q.primary as SessionAppInfo
            val url: String =
                builder.appendPath(appInfo.appId).appendPath("settings").appendQueryParameter(
                    "build_version", appInfo.androidAppInfo.appBuildVersion
                ).appendQueryParameter("display_version", appInfo.androidAppInfo.versionName).build().toString()
            // URL parsing can throw MalformedURLException, which is declared with @Throws so Java
            // callers see it.
            return URL(url)
        }

        @JvmStatic
        fun obtainStyled(context: Context, set: AttributeSet?, ints: IntArray, i: Int): TaggedHolder {
            // The default style resource is passed as 0, so only the attribute set and the default
            // style attribute i apply. The returned holder owns the TypedArray, and the caller
            // must call recycle when done.
            val obtainStyledAttributes =
                context.obtainStyledAttributes(set, ints, i, 0)
            return TaggedHolder(context, obtainStyledAttributes)
        }
    }

    /**
     * Records which constructor built the instance. Only get() reads it, and it branches on 3
     * versus every other value.
     */
    @JvmField
    val kind: Int

    /**
     * What the three slots mean depends on the constructor. Methods cast them back without
     * checking kind.
     */
    @JvmField
    var primary: Any?

    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any?

    constructor(appInfo: SessionAppInfo?, blockingDispatcher: DispatcherContext) :
        this(appInfo, blockingDispatcher, "firebase-settings.crashlytics.com", 2)

    /**
     * Every other constructor delegates here, so kind is set exactly once and the slots start as
     * given before a constructor body overrides them.
     */
    constructor(p1: Any?, p2: Any?, p3: Any?, kind: Int) {
        this.kind = kind
        primary = p1
        secondary = p2
        tertiary = p3
    }

    /**
     * Lifecycle form: primary is a tracker for owner, secondary is a Handler on the calling
     * thread's looper, and tertiary starts null and later holds the last posted dispatch runnable.
     */
    constructor(owner: LifecycleHost) : this(LifecycleTracker(owner), Handler(), null, 4)

    constructor(store: ModelStore, factory: ModelFactory?, extras: ModelExtras) : this(store, factory, extras, 10)

    /**
     * Cue-list form: primary is a read-only copy of the list, secondary stores each cue's start
     * and end side by side, and tertiary holds the same times sorted. Cues [0,5] and [2,3] give
     * secondary [0,5,2,3] and tertiary [0,2,3,5].
     */
    constructor(list: ArrayList<*>) : this(null, null, null, 11) {
        primary = Collections.unmodifiableList(ArrayList(list))
        val longArray = LongArray((list.size * 2))
        secondary = longArray
        list.forEachIndexed { i, item ->
            val up = item as TimedCue
            longArray[i * 2] = up.startTimeUs
            longArray[i * 2 + 1] = up.endTimeUs
        }
        // Sorting a copy keeps secondary in pair order for getCues, while tertiary serves the
        // event-time queries. Duplicate times are kept, so the count is always twice the cue
        // count.
        tertiary = longArray.copyOf()
        Arrays.sort(tertiary as LongArray)
    }

    constructor(codec: MediaCodec) : this(codec, null, null, 5)

    constructor(context: Context, obtainStyledAttributes: TypedArray) : this(context, obtainStyledAttributes, null, 6)

    constructor(context: Context, manager: LocationManager) : this(context, manager, TwilightInfo(), 9)

    /**
     * A null subtitle list becomes an empty list. A non-null one is wrapped read-only without
     * copying, so later changes to the caller's list show through.
     */
    constructor(streamType: Int, language: String?, subtitleInfos: ArrayList<*>?, descriptorBytes: ByteArray?) :
        this(
            language,
            if (subtitleInfos == null) Collections.emptyList<Any>() else Collections.unmodifiableList(subtitleInfos),
            descriptorBytes,
            8
        )

    constructor(kind: Int) : this(null, null, null, kind) {
        // Kind 12 starts with two empty lists instead of nulls. Every other kind given here leaves
        // all three slots null.
        if (kind == 12) {
            primary = Collections.emptyList<Any>()
            secondary = Collections.emptyList<Any>()
        }
    }

    /**
     * Keeps the title string in primary, the body in secondary and the image in tertiary.
     */
    constructor(params: NotificationBundle) : this(null, null, null, 1) {
        primary = params.getString("gcm.n.title")
        params.getLocalizationResourceForKey("gcm.n.title")
        val titleArgs = params.getLocalizationArgsForKey("gcm.n.title")
        if (titleArgs != null) {
            val titleStrings = arrayOfNulls<String>(titleArgs.size)
            var i = 0
            for (arg in titleArgs) {
                titleStrings[i] = arg.toString()
                i++
            }
        }
        secondary = params.getString("gcm.n.body")
        params.getLocalizationResourceForKey("gcm.n.body")
        val bodyArgs = params.getLocalizationArgsForKey("gcm.n.body")
        if (bodyArgs != null) {
            val bodyStrings = arrayOfNulls<String>(bodyArgs.size)
            var i2 = 0
            for (arg in bodyArgs) {
                bodyStrings[i2] = arg.toString()
                i2++
            }
        }
        params.getString("gcm.n.icon")
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound")
        }
        params.getString("gcm.n.tag")
        params.getString("gcm.n.color")
        params.getString("gcm.n.click_action")
        params.getString("gcm.n.android_channel_id")
        var link = params.getString("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link")
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link)
        }
        tertiary = params.getString("gcm.n.image")
        params.getString("gcm.n.ticker")
        params.getInteger("gcm.n.notification_priority")
        params.getInteger("gcm.n.visibility")
        params.getInteger("gcm.n.notification_count")
        params.getBoolean("gcm.n.sticky")
        params.getBoolean("gcm.n.local_only")
        params.getBoolean("gcm.n.default_sound")
        params.getBoolean("gcm.n.default_vibrate_timings")
        params.getBoolean("gcm.n.default_light_settings")
        val eventTime = params.getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(eventTime)) {
            try {
                java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                NotificationBundle.userFriendlyKey("gcm.n.event_time")
            }
        }
        params.getVibrateTimings()
        params.getLightSettings()
    }

    /**
     * Reads a font resource id from the TypedArray. Returns null when the attribute has no
     * resource, and also null when the context is restricted.
     */
    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        val typeface: Typeface? = null
        if (resourceId == 0) {
            return null
        }
        // A single TypedValue is created lazily in tertiary and reused across calls as scratch
        // space for font loading.
        if (tertiary == null) {
            tertiary = TypedValue()
        }
        val value = tertiary as TypedValue
        val typedValueCache = FontResources.typedValueCache
        val context = primary as Context
        return if (!context.isRestricted) {
            FontResources.loadFont(context, resourceId, value, style, callback, true, false)
        } else {
            typeface
        }
    }

    /**
     * Flags 0 configures the codec as a decoder rather than an encoder.
     */
    fun configure(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?) {
        (primary as MediaCodec).configure(format, surface, crypto, 0)
    }

    /**
     * Polls with a zero timeout, so it never waits for output. It loops only past the
     * buffers-changed code -3 and returns any other index or negative status to the caller.
     */
    fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        var index: Int
        do {
            val codec = primary as MediaCodec
            index = codec.dequeueOutputBuffer(info, 0L)
            // -3: output buffers changed; older platforms need the new buffer array
            if (index == -3 && PlatformUtil.SDK_INT < 21) {
                tertiary = codec.outputBuffers
            }
        } while (index == -3)
        return index
    }

    /**
     * Searches the sorted times in tertiary. A result index equal to or beyond the array size is
     * reported as -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = PlatformUtil.binarySearchCeil(times, timeUs, false)
        return if (index >= times.size) -1 else index
    }

    /**
     * Prefers resolving the resource id through ContextColors. When the attribute has no resource
     * id, or that lookup returns null, it falls back to the TypedArray's own color state list.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val array = secondary as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                val colorStateList = ContextColors.getColorStateList(primary as Context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return array.getColorStateList(index)
    }

    override fun getEventTime(index: Int): Long {
        // Indexes outside the range 0 up to getEventTimeCount are rejected before the sorted times
        // are read. With tertiary [0,2,3,5], index 1 returns 2.
        Checks.checkArgument(index >= 0)
        val times = tertiary as LongArray
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * Loads through RuntimeSupport when a resource id exists. Otherwise it falls back to the
     * TypedArray's own drawable.
     */
    fun getDrawable(index: Int): Drawable? {
        val array = secondary as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                return RuntimeSupport.loadDrawable(primary as Context, resourceId)
            }
        }
        return array.getDrawable(index)
    }

    /**
     * Unlike getDrawable, returns null rather than falling back when the attribute has no resource
     * id. The cache lookup is synchronized on the shared DrawableManager.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((secondary as TypedArray).hasValue(index)) {
            val resourceId = (secondary as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.getInstance()
                val context = primary as Context
                val drawable = synchronized(manager) {
                    manager.resourceCache.getDrawable(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /** Returns the stored model for [key] if it fits [modelClass], else creates and stores a new one. */
    fun getViewModel(modelClass: TypeReference, key: String): ModelBase {
        // primary is the ModelStore, secondary the nullable factory and tertiary the base extras,
        // as set by the store constructor.
        val store = primary as ModelStore
        val map = store.viewModels
        val existing = map[key] as ModelBase?
        val jClass = modelClass.jClass
        // Function types are checked by arity. Other classes are checked with isInstance, after
        // mapping a primitive class to its object type. A missing key gives a null existing entry,
        // which fails isInstance and leads to creation.
        val arity = TypeReference.functionArities[jClass] as Int?
        val matches = if (arity != null) {
            FunctionTypeChecks.isFunctionOfArity(arity, existing)
        } else {
            (if (jClass.isPrimitive) ClassMappings.javaObjectTypeOf(KotlinClasses.classFor(jClass)) else jClass)
                .isInstance(existing)
        }
        val factory = secondary as ModelFactory?
        if (matches) {
            // A reused model still gets its saved-state handle attached when the factory has a
            // lifecycle. In that case stateStore must be non-null.
            if (factory is SavedStateModelFactory) {
                val viewModel = existing!!
                val lifecycle = factory.lifecycle
                if (lifecycle != null) {
                    val stateStore = factory.stateStore!!
                    RuntimeSupport.attachSavedStateHandle(viewModel, stateStore, lifecycle)
                }
            }
            return existing as ModelBase
        }
        // The key is added to a copy of the extras, so the factory can see which entry it is
        // creating without changing the stored extras.
        val extras = MutableModelExtras(tertiary as ModelExtras)
        extras.map.put(ProviderKey.viewModelKey, key)
        // If the factory does not implement this overload, creation falls back to older overloads:
        // first the Java class with extras, then the Java class alone. The factory must be
        // non-null here.
        val created: ModelBase = try {
            factory!!.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory!!.create(ClassMappings.javaClassOf(modelClass), extras)
            } catch (e1: AbstractMethodError) {
                factory!!.create(ClassMappings.javaClassOf(modelClass))
            }
        }
        // Storing under the same key replaces any earlier model, and that replaced model is then
        // cleared.
        val previous = map.put(key, created) as ModelBase?
        if (previous != null) {
            previous.clear()
        }
        return created
    }

    /**
     * A cue is active when its start is at or before timeUs and timeUs is below its end. With
     * secondary [0,5,2,3] and timeUs 3, the first cue matches and the second does not, because 3
     * is not below 3.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        val cues = ArrayList<Any?>()
        val unpositionedCues = ArrayList<TimedCue>()
        var i = 0
        var index = 0
        while (true) {
            val timedCues = primary as List<*>
            if (index >= timedCues.size) {
                break
            }
            var timeIndex = index * 2
            val times = secondary as LongArray
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val timedCue = timedCues[index] as TimedCue
                    val cue = timedCue.cue
                    // -3.4028235E38f marks an unset line position
                    if (cue.line == -3.4028235E38f) {
                        unpositionedCues.add(timedCue)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            index++
        }
        Collections.sort(unpositionedCues, KindComparator(14))
        // Cues without a line are stacked upwards from the bottom in sorted order
        while (i < unpositionedCues.size) {
            val builder = unpositionedCues[i].cue.buildUpon()
            // The first sorted cue gets line -1, the second -2, and so on, all with lineType 1.
            builder.line = (-1 - i).toFloat()
            builder.lineType = 1
            cues.add(builder.build())
            i++
        }
        return cues
    }

    /** Runs any pending dispatch, then posts the next one at the front of the queue. */
    fun postDispatchRunnable(event: LifecycleEvent) {
        // tertiary holds only the most recently posted runnable. Running it here first means its
        // event is handled before the new one is queued.
        val pending = tertiary as DispatchRunnable?
        if (pending != null) {
            pending.run()
        }
        val runnable = DispatchRunnable(primary as LifecycleTracker, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    override fun getEventTimeCount(): Int {
        // With the cue-list form this is twice the cue count, for example 4 for two cues.
        return (tertiary as LongArray).size
    }

    /**
     * The offset is fixed at 0, so the data must start at the beginning of the input buffer.
     */
    fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Call once after the last attribute read; the TypedArray must not be used afterwards.
     */
    fun recycle() {
        (secondary as TypedArray).recycle()
    }

    fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Clears the cached output buffers and the other slot, then releases the codec held in
     * primary.
     */
    fun release() {
        secondary = null
        tertiary = null
        (primary as MediaCodec).release()
    }

    fun setParameters(bundle: Bundle?) {
        (primary as MediaCodec).setParameters(bundle)
    }

    fun setVideoScalingMode(mode: Int) {
        (primary as MediaCodec).setVideoScalingMode(mode)
    }

    /**
     * Kind 3 builds an UploadJobScheduler from a context, an event store and a scheduling config.
     * Every other kind builds a TransportEngine from fresh clocks and the three sources. Each call
     * constructs a new object.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                val context = (primary as InstanceHolder).instance as Context
                val eventStore = (secondary as EventStoreSource).get() as EventStore
                val config = (tertiary as ProviderKey).get() as SchedulingConfig
                return UploadJobScheduler(context, eventStore, config)
            }
            else -> {
                val eventClock = EventClock(26)
                val uptimeClock = UptimeClock(25)
                val scheduler = (primary as SchedulerSource).get() as TaskScheduler
                val uploader = (secondary as UploaderSource).get() as EventUploader
                val initializer = (tertiary as InitializerSource).get() as StartupInitializer
                return TransportEngine(eventClock, uptimeClock, scheduler, uploader, initializer)
            }
        }
    }

    /**
     * Resolves both lazy factories and the context on every call, so each call returns a new
     * ContextBoundComponent.
     */
    override fun provide(): Any? {
        val config = (primary as LazyFactory).provide()
        val dependency = (secondary as LazyFactory).provide() as ComponentDependency
        val context = ((tertiary as ContextSource).holder as ContextHolder).context
        return ContextBoundComponent(config as ComponentConfig, dependency, context)
    }
}
