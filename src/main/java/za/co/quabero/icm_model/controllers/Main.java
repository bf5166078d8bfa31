package za.co.quabero.icm_model.controllers;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import za.co.quabero.icm_model.models.CFCBatchHeaderModel;
import za.co.quabero.icm_model.views.CFCBatchHeaderView;

/**
 * Main application class with static main() method.	
 */
public class Main {
	
/**
 * Create a frame and put our MVC object in it
 */
public Main() {
    // The panel uses absolute bounds sized for this 800 by 600 frame.
    JFrame f = new JFrame("Test the Model Architecture");
    f.setSize(800,600);
    f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // A layout is used so that other components can be placed around the view.
    f.getContentPane().setLayout(new BorderLayout());
	CFCBatchHeaderModel model = new CFCBatchHeaderModel();
    CFCBatchHeaderView view = new CFCBatchHeaderView();
    // Must come before init, so that the controller is registered when init fires dataChanged and
    // the grid is filled.
    new CFCBatchHeaderCntrl(model,view);
    // Init model to complete the hook up of the dependencies
    model.init();
    f.getContentPane().add(view, BorderLayout.CENTER);
    f.show();
}
/**
 * Ensure we can start with static main() method.	
 */
public static void main(String[] args) {
    new Main();
}
}
