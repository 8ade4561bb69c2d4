// Stand-in for the data binding runtime's ViewDataBinding (AGP 3.1 data binding; the 3.x runtime is
// not served on Maven Central, and library 1.3.1's class lacks what the 3.1 generated bindings call,
// such as setLifecycleOwner and updateLiveDataRegistration). It maps a bound layout's views, watches
// the observables and LiveData that a binding registers, and re-runs the binding on the main thread
// after a change. Replaces android/databinding/ViewDataBinding*.class of library 1.3.1.
package android.databinding;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    /** Tag prefix of the views that a binding expression reaches; "binding_N" is slot N. */
    public static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    /** Root view to its binding; weak so that dropped layouts are not kept. */
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private StartListener mStartListener;
    private final List<OnRebindCallback> mRebindCallbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // Run once the root is attached again, as a phone does.
                mRoot.removeOnAttachStateChangeListener(mReattachListener);
                mRoot.addOnAttachStateChangeListener(mReattachListener);
                return;
            }
            executePendingBindings();
        }
    };

    private final View.OnAttachStateChangeListener mReattachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        synchronized (sBindings) {
            return sBindings.get(view);
        }
    }

    /**
     * Marks the binding dirty for a change of observed slot localFieldId; true asks for a rebind.
     * Bindings that observe nothing (several here do not declare it) are never called.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Runs the pending binding work now; an included binding defers to the layout that holds it. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        for (OnRebindCallback callback : mRebindCallbacks) {
            if (!callback.onPreBind(this)) {
                // A callback holds the rebind (a list mid-layout): all hear it was cancelled.
                for (OnRebindCallback canceled : mRebindCallbacks) {
                    canceled.onCanceled(this);
                }
                return;
            }
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
        for (OnRebindCallback callback : mRebindCallbacks) {
            callback.onBound(this);
        }
    }

    /** Callbacks asked before each rebind (may hold it) and told after it. */
    public void addOnRebindCallback(OnRebindCallback listener) {
        mRebindCallbacks.add(listener);
    }

    public void removeOnRebindCallback(OnRebindCallback listener) {
        mRebindCallbacks.remove(listener);
    }

    /** Runs an included binding's pending work from inside its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Runs executeBindings whether or not anything is dirty; ViewStubProxy uses it after inflating. */
    void forceExecuteBindings() {
        executeBindings();
    }

    /** Stops watching every registered observable. */
    public void unbind() {
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * LiveData expressions follow owner's lifecycle, and no rebind runs while owner is below
     * STARTED; the work waits for ON_START.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mStartListener == null) {
                mStartListener = new StartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mStartListener);
        }
        for (FieldListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, PropertyListener.class);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, observable, ListListener.class);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateRegistration(localFieldId, observable, LiveDataListener.class);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    /** Watches observable in slot localFieldId; true when the slot changed. */
    private boolean updateRegistration(int localFieldId, Object observable, Class<? extends FieldListener> kind) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (observable == null) {
            if (listener == null) {
                return false;
            }
            listener.unregister();
            mLocalFieldObservers[localFieldId] = null;
            return true;
        }
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
        }
        FieldListener created;
        if (kind == PropertyListener.class) {
            created = new PropertyListener(this, localFieldId);
        } else if (kind == ListListener.class) {
            created = new ListListener(this, localFieldId);
        } else {
            created = new LiveDataListener(this, localFieldId);
        }
        mLocalFieldObservers[localFieldId] = created;
        created.setLifecycleOwner(mLifecycleOwner);
        created.register(observable);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // LiveData delivers its current value while being observed; the bind reads it anyway.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Finds the views of a bound layout: slot N gets the view tagged "binding_N" (the root, tagged
     * "layout/NAME_0", is slot 0), views listed in viewsWithIds get the slot mapped to their id, and
     * each include named in includes gets the binding of the included layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            // Already bound by an earlier pass, e.g. an include bound through its own layout.
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        int minInclude = 0;
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith(LAYOUT_TAG_PREFIX) && childTag.indexOf('/') > 0) {
                    int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                    if (includeIndex >= 0) {
                        isInclude = true;
                        minInclude = includeIndex + 1;
                        int index = includes.indexes[indexInIncludes][includeIndex];
                        int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                        int last = findLastMatching(group, i);
                        if (last == i) {
                            bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                        } else {
                            View[] roots = new View[last - i + 1];
                            for (int j = 0; j < roots.length; j++) {
                                roots[j] = group.getChildAt(i + j);
                            }
                            bindings[index] = DataBindingUtil.bind(bindingComponent, roots, layoutId);
                            i = last;
                        }
                    }
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in the include list of the layout that tag ("layout/NAME_0") names, or -1. */
    private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts includes, int includedLayoutIndex) {
        String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = includes.layouts[includedLayoutIndex];
        if (layouts == null) {
            return -1;
        }
        for (int i = minInclude; i < layouts.length; i++) {
            if (layoutName.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The last child from firstIncludedIndex on that is a root of the same merged include. */
    private static int findLastMatching(ViewGroup group, int firstIncludedIndex) {
        String firstTag = (String) group.getChildAt(firstIncludedIndex).getTag();
        String prefix = firstTag.substring(0, firstTag.length() - 1);
        int last = firstIncludedIndex;
        for (int i = firstIncludedIndex + 1; i < group.getChildCount(); i++) {
            Object tag = group.getChildAt(i).getTag();
            if (!(tag instanceof String) || !((String) tag).startsWith(prefix)
                    || !isNumeric((String) tag, prefix.length())) {
                break;
            }
            last = i;
        }
        return last;
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Where each binding slot's include goes: its layout name, slot and layout id. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Watches one observed slot; holds the binding weakly so a dropped layout can be collected. */
    private abstract static class FieldListener {
        private final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        Object target;

        FieldListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void register(Object observable) {
            target = observable;
            addListener(observable);
        }

        void unregister() {
            if (target != null) {
                removeListener(target);
                target = null;
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        /** Passes a change on, or stops listening when the binding is gone. */
        void changed(Object sender, int fieldId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                unregister();
            } else if (sender == target) {
                b.handleFieldChange(localFieldId, target, fieldId);
            }
        }

        abstract void addListener(Object observable);

        abstract void removeListener(Object observable);
    }

    private static class PropertyListener extends FieldListener {
        private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object observable) {
            ((Observable) observable).addOnPropertyChangedCallback(callback);
        }

        @Override
        void removeListener(Object observable) {
            ((Observable) observable).removeOnPropertyChangedCallback(callback);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class ListListener extends FieldListener {
        private final ObservableList.OnListChangedCallback callback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                changed(sender, 0);
            }
        };

        ListListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object observable) {
            ((ObservableList) observable).addOnListChangedCallback(callback);
        }

        @Override
        void removeListener(Object observable) {
            ((ObservableList) observable).removeOnListChangedCallback(callback);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class LiveDataListener extends FieldListener implements Observer {
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LiveData liveData = (LiveData) target;
            if (liveData != null && owner != null) {
                liveData.removeObserver(this);
            }
            owner = lifecycleOwner;
            if (liveData != null && lifecycleOwner != null) {
                liveData.observe(lifecycleOwner, this);
            }
        }

        @Override
        void addListener(Object observable) {
            // Without an owner LiveData is not watched, as in the library.
            if (owner != null) {
                ((LiveData) observable).observe(owner, this);
            }
        }

        @Override
        void removeListener(Object observable) {
            ((LiveData) observable).removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed(target, 0);
        }
    }

    /** Runs the rebind that requestRebind held back while the owner was below STARTED. */
    public static class StartListener implements LifecycleObserver {
        private final WeakReference<ViewDataBinding> binding;

        StartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            ViewDataBinding b = binding.get();
            if (b != null) {
                b.executePendingBindings();
            }
        }
    }
}
