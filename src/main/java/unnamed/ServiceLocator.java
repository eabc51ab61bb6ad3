/*
 * Holds one process-wide instance that builds a fixed set of service objects and hands each out
 * through a static accessor. A static initializer constructs the default instance when the class
 * is initialized and stores it through setInstance. Each accessor reads the current instance under
 * the shared lock and returns one of its fields. Subclasses can use the protected constructor and
 * setInstance to install a replacement, after which accessors return the replacement's objects.
 */
package unnamed;

import android.os.Build;

@any
public class ServiceLocator {

    /**
     * Current instance; it is read and written only inside blocks synchronized on lock, so a
     * replacement stored by one thread is seen by accessors on other threads.
     */
    private static ServiceLocator instance;
    private static final Object lock = new Object();
    private final Settings settings;
    private final Logger logger;
    private final Storage storage;
    private final Network network;
    private final Database database;
    private final Scheduler scheduler;
    private final Display display;
    private final Preferences preferences;
    private final Navigator navigator;
    private final Analytics analytics;
    private final Permissions permissions;
    private final Accounts accounts;
    private final Notifications notifications;
    private final Sensors sensors;
    private final Media media;
    private final Clipboard clipboard;
    private final Vibrator vibrator;
    private final Location location;
    private final Audio audio;
    private final Camera camera;
    private final Bluetooth bluetooth;
    private final Wifi wifi;
    private final Telephony telephony;
    private final Battery battery;
    private final Haptics haptics;
    private final Sharing sharing;
    private final Contacts contacts;
    private final Calendar calendar;
    private final Downloads downloads;
    private final Updates updates;

    static {
        // Runs once, when the class is initialized, so the first call to any accessor builds every
        // service below; an exception thrown by any constructor makes class initialization fail.
        ServiceLocator.setInstance(new ServiceLocator());
    }

    /**
     * Assignment order matters where one service takes another as an argument, because a final
     * field read before its assignment is still null.
     */
    protected ServiceLocator() {
        settings = new Settings();
        logger = new Logger();
        storage = new Storage();
        network = new Network();
        database = new Database();
        scheduler = new Scheduler();
        // The display implementation is chosen at runtime from the device's API level rather than
        // constructed directly.
        display = Display.forApiLevel(Build.VERSION.SDK_INT);
        preferences = new Preferences();
        // Moving this above the database assignment would pass null to the navigator.
        navigator = new Navigator(database); // depends on the database created above
        analytics = new Analytics();
        // The field is typed as Permissions while the object built is PermissionsImpl, so callers
        // only see the Permissions type.
        permissions = new PermissionsImpl();
        accounts = new Accounts();
        notifications = new Notifications();
        sensors = new Sensors();
        media = new Media();
        clipboard = new Clipboard();
        vibrator = new Vibrator();
        location = new Location();
        audio = new Audio();
        camera = new Camera();
        bluetooth = new Bluetooth();
        wifi = new Wifi();
        telephony = new Telephony();
        battery = new Battery();
        haptics = new Haptics();
        sharing = new Sharing();
        contacts = new Contacts();
        calendar = new Calendar();
        downloads = new Downloads();
        updates = new Updates();
    }

    /**
     * Each accessor resolves the instance again on every call, so code that keeps the returned
     * object keeps the old service even after the instance is replaced.
     */
    public static Accounts accounts() {
        return getInstance().accounts;
    }

    public static Downloads downloads() {
        return getInstance().downloads;
    }

    public static Updates updates() {
        return getInstance().updates;
    }

    /**
     * Returns whatever setInstance stored last; if null was stored, every accessor throws
     * NullPointerException when it reads a field.
     */
    private static ServiceLocator getInstance() {
        synchronized (lock) {
            return instance;
        }
    }

    public static Logger logger() {
        return getInstance().logger;
    }

    /**
     * Replaces the instance for all later accessor calls; objects already handed out are not
     * affected.
     */
    protected static void setInstance(ServiceLocator serviceLocator) {
        synchronized (lock) {
            instance = serviceLocator;
        }
    }

    public static Settings settings() {
        return getInstance().settings;
    }

    public static Storage storage() {
        return getInstance().storage;
    }

    public static Network network() {
        return getInstance().network;
    }

    public static Database database() {
        return getInstance().database;
    }

    public static Scheduler scheduler() {
        return getInstance().scheduler;
    }

    public static Display display() {
        return getInstance().display;
    }

    public static Preferences preferences() {
        return getInstance().preferences;
    }

    public static Navigator navigator() {
        return getInstance().navigator;
    }

    public static Analytics analytics() {
        return getInstance().analytics;
    }

    public static Permissions permissions() {
        return getInstance().permissions;
    }

    public static Notifications notifications() {
        return getInstance().notifications;
    }

    public static Sensors sensors() {
        return getInstance().sensors;
    }

    public static Media media() {
        return getInstance().media;
    }

    public static Vibrator vibrator() {
        return getInstance().vibrator;
    }

    public static Clipboard clipboard() {
        return getInstance().clipboard;
    }

    public static Location location() {
        return getInstance().location;
    }

    public static Audio audio() {
        return getInstance().audio;
    }

    public static Camera camera() {
        return getInstance().camera;
    }

    public static Bluetooth bluetooth() {
        return getInstance().bluetooth;
    }

    public static Telephony telephony() {
        return getInstance().telephony;
    }

    public static Battery battery() {
        return getInstance().battery;
    }

    public static Haptics haptics() {
        return getInstance().haptics;
    }

    public static Sharing sharing() {
        return getInstance().sharing;
    }

    public static Calendar calendar() {
        return getInstance().calendar;
    }

    /**
     * Like the other accessors, this returns a field fixed when the current instance was
     * constructed.
     */
    public static Contacts contacts() {
        return getInstance().contacts;
    }

}
