/*
 * Tree contract: addChild attaches children, parentToChild pushes sizes down, childToParent
 * reports a child's change up.
 */
package za.co.quabero.print_frm.utils.templates.ui;

public interface HierarchyIF {

    public void addChild(HierarchyIF obj);

    public void setParent(HierarchyIF parent);

    public void processChild(HierarchyIF child);

    public void parentToChild(Object oth);

    public void childToParent(HierarchyIF child, Object oth);
}
