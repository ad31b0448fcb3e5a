/*
 * Forwards messages to a Logger, supplying the level and two flags fixed at construction. Every
 * method calls logger.write with the message and up to three arguments, filling unused argument
 * slots with null.
 */
package app.measurement;

/** Passes messages to a {@link Logger} with a fixed level and fixed flags. */
public final class TaggedLogger {

    public final Logger logger;
    public final int level;
    public final boolean verbose;
    public final boolean throwing;

    public TaggedLogger(Logger logger, int level, boolean verbose, boolean throwing) {
        this.logger = logger;
        this.level = level;
        this.verbose = verbose;
        this.throwing = throwing;
    }

    public final void log(String str) {
        boolean throwing = this.throwing;
        logger.write(this.level, this.verbose, throwing, str, (Object) null, (Object) null, (Object) null);
    }

    public final void logWith(Object obj, String str) {
        boolean verbose = this.verbose;
        boolean throwing = this.throwing;
        logger.write(this.level, verbose, throwing, str, obj, (Object) null, (Object) null);
    }

    /**
     * logWith and logPair take the message last and logFormatted takes it first, but write always
     * receives it before the arguments.
     */
    public final void logPair(Object obj, Object obj2, String str) {
        int level = this.level;
        boolean verbose = this.verbose;
        boolean throwing = this.throwing;
        logger.write(level, verbose, throwing, str, obj, obj2, (Object) null);
    }

    public final void logFormatted(String str, Object obj, Object obj2, Object obj3) {
        logger.write(this.level, this.verbose, this.throwing, str, obj, obj2, obj3);
    }
}
