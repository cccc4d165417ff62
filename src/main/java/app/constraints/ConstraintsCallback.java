package app.constraints;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives tracker results. onConstraintsMet may be called with an empty list.
 */
public interface ConstraintsCallback {

    void onConstraintsChanged(ArrayList workSpecs);

    /**
     * Invoked with the WorkSpec ids whose constraints are all met.
     *
     * @param workSpecIds The WorkSpecIds.
     */
    void onConstraintsMet(List<String> workSpecIds);
}
