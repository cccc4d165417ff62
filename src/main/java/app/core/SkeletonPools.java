/*
 * Skeleton data for a type is loaded on first need from the SpineDataAsset named by that type
 * through LorroLix.resourceLoader, so every skeleton of one type shares one data object. Access
 * goes through the lazy getInstance singleton, and disposeAll clears both maps and drops the
 * instance so the next getInstance starts empty.
 */
package app.core;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.lorrolix.common.LorroLix;

import app.assets.SpineDataAsset;
import app.assets.SpineSkeletonAsset;
import com.badlogic.gdx.Gdx;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Pools Skeletons per SkeletonType and caches the SkeletonData each pool builds from.
 */
public final class SkeletonPools {
    public static SkeletonPools instance;
    public final ObjectMap<SkeletonType, Pool<Skeleton>> pools = new ObjectMap();
    public final ObjectMap<SkeletonType, SkeletonData> skeletonData = new ObjectMap();

    /**
     * Only clears references; the asset behind the cached data stays loaded in the resource
     * loader, and skeletons already handed out are untouched.
     */
    public static void disposeAll() {
        GameLog.info("SkeletonPools.dispose()");
        if (instance != null) {
            instance.pools.clear();
            instance.skeletonData.clear();
            instance = null;
        }

    }

    public static synchronized SkeletonPools getInstance() {
        if (instance == null) {
            instance = new SkeletonPools();
        }

        return instance;
    }

    public final Skeleton getSkeleton(final SkeletonType type) {
        ObjectMap poolMap = this.pools;
        Pool skeletonPool = (Pool)poolMap.get(type);
        if(skeletonPool == null) {
            // Pool(10, 100) starts with capacity 10 and keeps at most 100 freed skeletons for
            // reuse; obtain calls newObject only when no freed skeleton is available.
            skeletonPool = new Pool(10, 100) {
                @Override
                public final Skeleton newObject() {
                    ObjectMap dataMap = SkeletonPools.this.skeletonData;
                    SkeletonType skeletonType = type;
                    SkeletonData data = (SkeletonData)dataMap.get(skeletonType);
                    if(data == null) {
                        ResourceLoader resouceLoader = LorroLix.resourceLoader;
                        Class assetType = SpineDataAsset.class;
                        String name = skeletonType.name;
                        // The result is cast to SpineSkeletonAsset, so get must return that type;
                        // a failed load gives null and the exception below.
                        SpineSkeletonAsset spineData = (SpineSkeletonAsset)resouceLoader.get(assetType, name);
                        float scale = skeletonType.skeletonJsonScale;
                        if (spineData == null) {
                            // Thrown out of obtain to the caller of getSkeleton; the pool is
                            // already stored, so the next call retries the load because nothing
                            // was cached.
                            throw new RuntimeException("spineData is null - type.name=" + skeletonType.name + ",skeletonJsonScale=" + scale);
                        } else {
                            if(scale == 1.0F) {
                                // At scale 1 the asset's own data is shared directly; other scales
                                // re-read the binary skeleton file with that scale, using the
                                // asset's atlas.
                                data = spineData.skeletonData;
                            } else {
                                SkeletonBinary reader = new SkeletonBinary(spineData.atlas);
                                if(scale == 0.0F) {
                                    throw new IllegalArgumentException("scale cannot be 0.");
                                } else {
                                    reader.setScale(scale);
                                    data = reader.readSkeletonData(Gdx.files.internal(spineData.skeletonPath));
                                }
                            }

                            // Cached so later skeletons of this type skip the load.
                            dataMap.put(skeletonType, data);
                            return new Skeleton(data);
                        }
                    } else {
                        return new Skeleton(data);
                    }
                }
            };
            poolMap.put(type, skeletonPool);
        }

        return (Skeleton)skeletonPool.obtain();
    }

    /**
     * Pool key: equal name and scale select the same pool and cached data. The single constructor
     * fixes the scale at 1.0.
     */
    public static final class SkeletonType {
        public final String name;
        public final float skeletonJsonScale;

        public SkeletonType(String name) {
            this.name = name;
            this.skeletonJsonScale = 1.0F;
        }

        @Override
        public final boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if(o == null) {
                return false;
            } else if(this.getClass() != o.getClass()) {
                return false;
            } else {
                SkeletonType other = (SkeletonType)o;
                String ownName = this.name;
                if(ownName == null) {
                    if(other.name != null) {
                        return false;
                    }
                } else if(!ownName.equals(other.name)) {
                    return false;
                }

                // floatToIntBits makes NaN equal NaN and 0.0 differ from -0.0, matching hashCode.
                return Float.floatToIntBits(this.skeletonJsonScale) == Float.floatToIntBits(other.skeletonJsonScale);
            }
        }

        @Override
        public final int hashCode() {
            int base = 31;
            String ownName = this.name;
            int nameHash;
            if(ownName == null) {
                nameHash = 0;
            } else {
                nameHash = ownName.hashCode();
            }

            // Example: name "a" (hash 97) gives (31 + 97) * 31 = 3968, plus floatToIntBits(1.0F) =
            // 1065353216, so 1065357184; overflow would wrap silently.
            int result = (base + nameHash) * 31;
            return Float.floatToIntBits(this.skeletonJsonScale) + result;
        }

        @Override
        public final String toString() {
            return "SkeletonType{name=\'" + this.name + "\', skeletonJsonScale=" + this.skeletonJsonScale + "}";
        }
    }
}
