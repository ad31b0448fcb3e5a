/*
 * Action that calls reset on the controller it was given when executed; the dependencies go only
 * to the superclass.
 */
package app.measurement;

public final class ResetTask extends ToggleLikeAction {
    public final BaseController owner;

    public ResetTask(BaseController controller, Dependencies dependencies) {
        super(dependencies);
        this.owner = controller;
    }

    @Override
    public final void execute() {
        this.owner.reset();
    }
}
