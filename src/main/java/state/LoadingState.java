package state;

/** The splash's progress: loading, updating the stations, loaded, or failed. */
public enum LoadingState {
    /**
     * name() returns these names as written, so renaming one changes its string form.
     */
    isLoading,
    isUpdating,
    isLoaded,
    isError
}
