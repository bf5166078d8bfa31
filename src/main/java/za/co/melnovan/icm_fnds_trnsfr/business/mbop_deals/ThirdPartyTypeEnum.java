package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

/**
 * Type of a third party. The first letter of the name is the type code the middleware keeps
 * ("I" for an individual, any other for a legal entity).
 */
public enum ThirdPartyTypeEnum
{
    INDIVIDUAL("INDIVIDUAL"),
    LEGAL_ENTITY("LEGAL ENTITY");

    private final String name;

    private ThirdPartyTypeEnum(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
