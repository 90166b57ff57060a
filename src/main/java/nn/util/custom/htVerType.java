package nn.util.custom;

/**
 * App flavour kept in Global.CrCfg.Version.
 */
public enum htVerType {
	gps
}
