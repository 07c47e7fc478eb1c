/*
 * One class stands in for many single-method callback and factory interfaces. The integer kind
 * passed at construction picks the behaviour, and each method switches on it. Any kind that a
 * method does not list falls to that method's default branch. The behaviours cover file reads,
 * writes and walks, component and executor creation, JSON report encoding and chain element
 * handling.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.widget.FrameLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.output.AbstractByteArrayOutputStream;

public final class MultiFunction implements RegistrarProcessor, OnCompleteListener, ValueSupplier2, LoadResultCallback, AbstractByteArrayOutputStream.InputStreamConstructor, InstanceProvider, InstanceFactory, Continuation, IOFunction, IOTriFunction {
    /**
     * Shared instance with kind 0, which takes the default branch in every method.
     */
    public static final MultiFunction DEFAULT = new MultiFunction(0);
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        // The task is not inspected; only the kind decides the result.
        switch (this.kind) {
            case 23:
                return 403;
            default:
                return -1;
        }
    }

    @Override
    public void onComplete(Task task) {
        FrameLayout frameLayout = Act_BaseDetailAlbum.picAdFrame;
    }

    @Override
    public List getComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply(Object target, Object argument, Object options) throws IOException {
        switch (this.kind) {
            case 26:
                // Kind 26 writes the bytes to the path. Every other kind walks the tree with the
                // argument as the maximum depth, so a depth of 1 streams the path and its direct
                // children.
                return Files.write((Path) target, (byte[]) argument, (OpenOption[]) options);
            default:
                return Files.walk((Path) target, ((Integer) argument).intValue(), (FileVisitOption[]) options);
        }
    }

    @Override
    public void onResult(ErrorCallbackChain errorCallbackChain, ChainElement element) {
        switch (this.kind) {
            case 4:
                // Kind 4 accepts only a null chain and needs a StandaloneElement, otherwise it
                // throws ClassCastException. The default branch attaches the element to the chain
                // as a ChainLink.
                if (errorCallbackChain != null) {
                    throw new ClassCastException();
                }
                StandaloneElement standaloneElement = (StandaloneElement) element;
                return;
            default:
                errorCallbackChain.attach((ChainLink) element);
                return;
        }
    }

    @Override
    public Object create(ComponentSource container) {
        switch (this.kind) {
            case 1:
                // Kind 1 delegates to the A/B testing registrar. Kind 14 builds an EntryPublisher
                // from the VersionEntry set and the shared dispatcher. Kinds 17 to 19 return the
                // three lazily held scheduled executors, and every other kind returns the UI
                // thread executor.
                return AbtRegistrar.OooO00o((Request2) container);
            case 14:
                Set versionEntries = ((Request2) container).setOf(CacheKey.of(VersionEntry.class));
                TaggedDispatcher taggedDispatcher = TaggedDispatcher.sharedInstance;
                if (taggedDispatcher == null) {
                    synchronized (TaggedDispatcher.class) {
                        taggedDispatcher = TaggedDispatcher.sharedInstance;
                        // Reading the field again inside the class lock stops two threads from
                        // each creating a dispatcher.
                        if (taggedDispatcher == null) {
                            taggedDispatcher = new TaggedDispatcher(0);
                            TaggedDispatcher.sharedInstance = taggedDispatcher;
                        }
                    }
                }
                return new EntryPublisher(versionEntries, taggedDispatcher);
            case 17:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO00o.get();
            case 18:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO0OO.get();
            case 19:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO0O0.get();
            default:
                LazyValue lazyValue = ExecutorsRegistrar.OooO00o;
                return UiThreadExecutor.INSTANCE;
        }
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (this.kind) {
                case 13:
                    ReportPayload payload = (ReportPayload) input;
                    PayloadEncoding.INSTANCE.getClass();
                    // Kind 13 encodes the report payload as JSON and returns its UTF-8 bytes. Kind
                    // 25 returns the file's last-modified time, kind 27 returns a stream of the
                    // directory's entries, and every other kind reads all bytes of the path.
                    return JsonPayloadEncoder.ENCODER.encode(payload).getBytes(Charset.forName("UTF-8"));
                case 25:
                    return FileUtils.lastModified((File) input);
                case 27:
                    return Files.list((Path) input);
                default:
                    return Files.readAllBytes((Path) input);
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through unchanged even though this
            // method does not declare them.
            throw rethrow(thrown);
        }
    }

    @Override
    public InputStream construct(byte[] buffer, int offset, int length) {
        // The stream covers only buffer[offset, offset + length).
        return new ByteArrayInputStream(buffer, offset, length);
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 3:
                // Kind 3 supplies a StandaloneElement, and every other kind supplies a ChainLink.
                return new StandaloneElement();
            default:
                return new ChainLink();
        }
    }

    public MultiFunction(Playable playable) {
        // The playable is ignored; this constructor only fixes the kind at 22.
        this.kind = 22;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as is. The return
        // type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
